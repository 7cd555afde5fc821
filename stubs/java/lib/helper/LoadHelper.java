// Stand-in for the load helper library (no registry serves it); the favourites page only constructs it.
package lib.helper;

public class LoadHelper {
}
