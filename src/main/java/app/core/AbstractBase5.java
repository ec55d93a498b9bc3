/*
 * Empty abstract base class with only a no-argument constructor.
 */
package app.core;

public abstract class AbstractBase5
{

    public AbstractBase5() {

    }

}
