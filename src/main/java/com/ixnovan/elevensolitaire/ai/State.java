/*
 * Declares a generic state with enter and exit hooks, each given the entity the state applies to.
 */
package com.ixnovan.elevensolitaire.ai;

public interface State<E> 
{
	public void enter(E entity);
	public void exit(E entity);
}
