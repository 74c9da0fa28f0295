/*
 * Requires each implementing screen to supply its screen name as a string.
 */
package btime.com.br.app.interfaces;

public interface Screen {

  String getScreenName();
}
