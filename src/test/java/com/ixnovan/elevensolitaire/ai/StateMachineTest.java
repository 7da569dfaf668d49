/*
 * Uses two mocked states to check that a change exits the old state before entering the new one,
 * and that reverting goes back through the stored previous state.
 */
package com.ixnovan.elevensolitaire.ai;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import org.junit.jupiter.api.Test;
import org.mockito.InOrder;

class StateMachineTest {

	@Test
	@SuppressWarnings("unchecked")
	void aChangeExitsTheOldStateAndEntersTheNewOneAndRevertGoesBack() {
		String owner = "game";
		State<String> a = mock(State.class), b = mock(State.class);
		DefaultStateMachine<String> machine = new DefaultStateMachine<>(owner);
		machine.changeState(a);
		machine.changeState(b);
		InOrder order = inOrder(a, b);
		order.verify(a).enter(owner);
		order.verify(a).exit(owner);
		order.verify(b).enter(owner);
		assertTrue(machine.isInState(b));
		assertSame(a, machine.getPreviousState());

		// Reverting is a plain changeState to the previous state, so b exits and a enters again.
		machine.revertToPreviousState();
		order.verify(b).exit(owner);
		order.verify(a).enter(owner);
		assertTrue(machine.isInState(a));
	}
}
