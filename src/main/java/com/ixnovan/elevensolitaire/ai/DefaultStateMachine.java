package com.ixnovan.elevensolitaire.ai;

/**
 * Drives the states of one owner entity; changeState keeps the state it leaves as the previous one.
 */
public class DefaultStateMachine<E> implements StateMachine<E> 
{
	private E owner = null;
	private State<E> currentState = null;
	private State<E> previousState = null;
	private State<E> globalState = null;

	public DefaultStateMachine(E owner)
	{
		this.owner = owner;
	}
	@Override
	public void setInitialState(State<E> initialState)
	{
		previousState = null;
		currentState = initialState;
	}
	@Override
	public void revertToPreviousState()
	{
		changeState(previousState);
	}
	@Override
	public void changeState(State<E> newState)
	{
		previousState = currentState;
		if (currentState != null)
			currentState.exit(owner);
		currentState = newState;
		if (currentState != null)
			currentState.enter(owner);
	}
	/**
	 * State has only enter and exit, so there is no per-frame hook to call.
	 */
	@Override
	public void update()
	{
	}
	@Override
	public State<E> getCurrentState()
	{
		return currentState;
	}
	@Override
	public void setGlobalState(State<E> newState)
	{
		globalState = newState;
	}
	@Override
	public State<E> getGlobalState()
	{
		return globalState;
	}
	@Override
	public State<E> getPreviousState()
	{
		return previousState;
	}
	@Override
	public boolean isInState(State<E> state)
	{
		return currentState == state;
	}
}
