/*
 * Static helpers that call the builder's E(1), then f(0, b, 0) through addB, and return the int
 * from a(), in that order.
 */
package app.core;

import app.core.yv5;
import app.core.yz5;

public abstract class ByteFieldCodec extends yz5 {

  public static int createByteFieldCodec(yv5 builder, byte b) {
    builder.E(1);
    ByteFieldCodec.addB(builder, b);
    return ByteFieldCodec.endByteFieldCodec(builder);
  }

  public static void addB(yv5 builder, byte b) { builder.f(0, b, 0); }
  public static int endByteFieldCodec(yv5 builder) {
    return builder.a();
  }

}
