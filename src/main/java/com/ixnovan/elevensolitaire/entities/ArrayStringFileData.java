/*
 * Reads a text file from the app's internal files into data, one String per line, replacing
 * whatever data held before. If the file cannot be opened the error is logged and data keeps its
 * previous contents.
 */
package com.ixnovan.elevensolitaire.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ArrayStringFileData {
	private com.badlogic.gdx.utils.StringBuilder sb = new com.badlogic.gdx.utils.StringBuilder();

	public Array<String> data = null;
	
	public ArrayStringFileData() {	
		data = new Array<String>();
	}
	
	public ArrayStringFileData(String path) {
		this();
		this._load(path);
	}
	
	public void load(String path) {
		_load(path);
	}
	
	/**
	 * data is cleared only after the reader opens, so a failed open leaves the old lines in place.
	 */
	private void _load(String path) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(Gdx.files.internal(path).read()));
		}
		catch (Exception e) {
			Gdx.app.log(ArrayStringFileData.class.getName(), e.getMessage());
			return;
		}
		data.clear();
		if (reader != null) {
			try {
				do {
					sb.setLength(0);
					// readLine returns null at end of file, and appending null to the builder
					// yields the text null, which both checks compare against to end the loop.
					sb.append(reader.readLine());
					if (!sb.toString().equalsIgnoreCase("null")) {
						data.add(sb.toString());
					}
				} while (!sb.toString().equalsIgnoreCase("null"));
			}
			catch (IOException e) {
				// An IOException partway through keeps the lines already added.
				Gdx.app.log(ArrayStringFileData.class.getName(), e.getMessage());
			}
			// Emptied so the builder holds no text between loads.
			sb.setLength(0);
			// close the reader
			try {
				reader.close();
			}
			catch (IOException e) {	}
		}
	}
}
