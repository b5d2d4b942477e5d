// Stand-in for Luban's compression filter, written from this app's calls (the library is not served
// by any registry here).
package top.zibin.luban;

/** Answers whether the file at path is to be compressed; a file it refuses is handed back as it is. */
public interface CompressionPredicate {
    boolean apply(String path);
}
