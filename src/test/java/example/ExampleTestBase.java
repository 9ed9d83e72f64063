/*
 * Helpers for the example tests: they build an example with no mounting error, drain the Swing
 * event queue, and read a private field by reflection.
 */
package example;

import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

import gui.tools.DialogCreator;

import java.lang.reflect.Field;

import javax.swing.SwingUtilities;

abstract class ExampleTestBase {

    static InitializeRobotExample example(RobotMode robotMode, SafetyMode safetyMode) {
        return new InitializeRobotExample(robotMode, safetyMode, false, new DialogCreator());
    }

    /** Waits until the Swing event thread has run what was queued. */
    static void flush() throws Exception {
        // The event queue runs in order, so this returns only after everything queued earlier has
        // run. invokeAndWait throws an Error if it is called on the event thread itself.
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
