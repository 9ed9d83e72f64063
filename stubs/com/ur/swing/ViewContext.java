// Stand-in for the host program's view context: texts, fonts and widgets.
package com.ur.swing;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;

public class ViewContext {
    private final URFontFactory fontFactory = new URFontFactory();

    /** Each method of the interface gives its text from the properties file named after it. */
    @SuppressWarnings("unchecked")
    public <T> T getTextResource(Class<T> type) {
        final ResourceBundle texts = ResourceBundle.getBundle(type.getName(),
                ResourceBundle.Control.getControl(ResourceBundle.Control.FORMAT_PROPERTIES));
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                return MessageFormat.format(texts.getString(method.getName()), args);
            }
        });
    }

    public URFontFactory getFontFactory() {
        return fontFactory;
    }

    public WidgetFactory createWidgetFactory() {
        return new WidgetFactory();
    }

    public static class WidgetFactory {
        public JComponent createButton(Action action) {
            return new JButton(action);
        }
    }
}
