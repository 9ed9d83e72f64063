// Stand-in for the host program's qualifier of an injected source.
package com.ur.monitor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Source {
    Class<?> value();
}
