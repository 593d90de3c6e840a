/*
 * Base of the screens that build their content in code.
 */
package app.base;

public abstract class BaseActivity extends g.e_2 {
}
