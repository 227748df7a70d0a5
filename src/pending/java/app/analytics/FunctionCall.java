/*
 * Value that stands for a named function call with its argument list; its value is its printed
 * form "*name: args".
 */
package app.analytics;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;

import util.StringBuilderUtil;

/**
 * First-class representation for function call.
 */
public final class FunctionCall extends Value {

  public final String name;
  public final List<Value<?>> arguments;

  public FunctionCall(String name, List<Value<?>> arguments) {
    Preconditions.k(name, "Instruction name must be a string.");
    this.name = name;
    this.arguments = arguments;
  }

  @Override
  public Object getValue() {
    return toString();
  }

  @Override
  public String toString() {
    String name = this.name;
    String args = arguments.toString();
    // 3 reserves room for "*" and ": "; a call named f with arguments [1] prints as "*f: [1]".
    int capacity = StringBuilderUtil.addLength(args, StringBuilderUtil.addLength(name, 3));
    return new StringBuilder(capacity).append("*").append(name).append(": ").append(args).toString();
  }
}
