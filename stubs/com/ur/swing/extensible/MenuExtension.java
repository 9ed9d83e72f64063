// Stand-in for the host program's menu and footer extensions.
package com.ur.swing.extensible;

import javax.swing.JComponent;

public interface MenuExtension {
    MenuContribution create();

    interface MenuContribution {
        enum Restrictions {
            NO_RESTRICTION
        }

        JComponent getComponent();
    }

    class ComponentMenuContribution implements MenuContribution {
        private final JComponent component;

        public ComponentMenuContribution(JComponent component, String placement, Restrictions restrictions) {
            this.component = component;
        }

        @Override
        public JComponent getComponent() {
            return component;
        }
    }
}
