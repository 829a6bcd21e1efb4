/*
 * Stand-in for the status bar helper library (not served by any registry). The favourites tab
 * only creates one; nothing of it is called.
 */
package support.status;

public class StatusHelper {
}
