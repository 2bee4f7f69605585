/*
 * Shares one UTF-8 Charset constant, looked up once by name.
 */
package diskcache;

import java.nio.charset.Charset;

public interface Charsets2 {

    Charset UTF_8 = Charset.forName("UTF-8");
}
