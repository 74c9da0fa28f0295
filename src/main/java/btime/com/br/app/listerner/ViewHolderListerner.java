/*
 * Empty marker type that view holder callback interfaces, such as the photo one, extend.
 */
package btime.com.br.app.listerner;

public interface ViewHolderListerner {

}
