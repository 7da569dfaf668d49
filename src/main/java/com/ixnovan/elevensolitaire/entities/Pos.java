/*
 * Mutable pair of float coordinates, used for the board's card positions.
 */
package com.ixnovan.elevensolitaire.entities;

public class Pos {
	
	public float x = 0f;
	public float y = 0f;
	
	public Pos() {
		x = 0f;
		y = 0f;
	}
	
	public Pos(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
