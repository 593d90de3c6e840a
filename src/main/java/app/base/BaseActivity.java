/*
 * Base of the screens that build their content in code.
 */
package app.base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
}
