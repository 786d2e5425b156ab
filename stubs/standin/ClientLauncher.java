/*
 * Stand-in of WebSphere's launchClient, the application client container (not the product's code):
 * runs an application client's main in this process with the stand-in naming service
 * (jndi.properties) and EJB container, so that the client's java:comp names and EJB calls resolve
 * as in the server. Like a terminal, its console hands the client one line per read: the WorkArea
 * client opens a new reader on System.in for each prompt.
 * Usage: ClientLauncher <client main class> [arguments...]
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class ClientLauncher {

    public static void main(String[] args) throws Exception {
        InputStream console = System.in;
        System.setIn(new InputStream() {
            @Override
            public int read() throws IOException {
                return console.read();
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                int count = 0;
                while (count < length) {
                    int b = console.read();
                    if (b < 0) {
                        return count == 0 ? -1 : count;
                    }
                    buffer[offset + count++] = (byte) b;
                    if (b == '\n') {
                        break;
                    }
                }
                return count;
            }
        });
        Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
    }
}
