// Stand-in for the host program's registration of a shown message.
package com.ur.swing;

public interface BindingRegistrationWasClosed {
    void removeRegistration();
}
