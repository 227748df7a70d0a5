/*
 * Abstract serializable holder; FlagValueCache checks isPresent before it calls getValue.
 */
package app.codec;

import java.io.Serializable;

public abstract class ConfigResult<T> implements Serializable {

    public ConfigResult() {
    }

    public abstract boolean isPresent();

    public abstract T getValue();
}
