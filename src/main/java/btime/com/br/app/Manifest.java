/*
 * Holds the push messaging permission name as a constant in a nested permission class.
 */
package btime.com.br.app;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "io.btime.permission.C2D_MESSAGE";
  }
}
