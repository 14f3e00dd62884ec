// Stand-in for the AwesomeDialog library, which no registry here serves: what a dialog button runs.
package com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces;

public interface Closure {
    void exec();
}
