/*
 * Declares a generic state machine over one entity type: an initial and current state, a previous
 * state that can be restored, a global state, a per-step update, and a membership test.
 */
package com.ixnovan.elevensolitaire.ai;

public interface StateMachine<E> 
{
	public void setInitialState(State<E> initialState);
	public void revertToPreviousState();
	public void changeState(State<E> newState);
	public void update();
	public State<E> getCurrentState();
	public void setGlobalState(State<E> newState);
	public State<E> getGlobalState();
	public State<E> getPreviousState();
	public boolean isInState(State<E> state);
}
