/*
 * Program entry point that only constructs a Menu and keeps no reference to it.
 */
package info.sysalix.fhw.mi.prog2;

import java.io.IOException;

import javax.swing.JFrame;

public class main extends JFrame {

    @SuppressWarnings("unused")
    public static void main(String[] args) throws IOException {
        Menu menu = new Menu();
    }
}
