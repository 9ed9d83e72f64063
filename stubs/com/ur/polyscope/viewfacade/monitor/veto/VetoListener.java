// Stand-in for the host program's listener of message vetoes.
package com.ur.polyscope.viewfacade.monitor.veto;

public interface VetoListener {
    enum VetoType {
        ROBOTMODE_CHANGE_MESSAGES
    }

    void veto(Class<?> source, VetoType vetoType);

    void clearState(VetoType vetoType);

    void cancelVeto(Class<?> source, VetoType vetoType);
}
