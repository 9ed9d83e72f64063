// Stand-in for the host program's messages on components: here the component's tooltip.
package com.ur.swing;

import javax.swing.JComponent;

public class DisplayMessageFactory {
    public static BindingRegistrationWasClosed attentionWithoutTimeout(final JComponent component, String message) {
        component.setToolTipText(message);
        return new BindingRegistrationWasClosed() {
            @Override
            public void removeRegistration() {
                DisplayMessageFactory.removeRegistration(component);
            }
        };
    }

    public static void removeRegistration(JComponent component) {
        component.setToolTipText(null);
    }
}
