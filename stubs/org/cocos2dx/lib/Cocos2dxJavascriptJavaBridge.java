// Stand-in for the Cocos2d-x engine's script bridge: prints the JavaScript it is handed and keeps
// it, in order, for whoever drives the program.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> evaluated = new ArrayList<>();

    /**
     * The engine's evalString is native and runs the string in its JavaScript engine, but here
     * nothing is evaluated, so no script-side handler ever reacts and the result is always 1.
     */
    public static int evalString(String value) {
        evaluated.add(value);
        System.out.println("JS: " + value);
        return 1;
    }
}
