/*
 * Declares how a Player2 is built from two lists, or without input.
 */
package app.core;

import java.util.List;

public interface ResultFactory {
    Player2 create(List list, List list2);

    Player2 createDefault();
}
