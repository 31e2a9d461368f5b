package unnamed;

import android.app.Activity;

/**
 * The Activity both screens extend.
 */
public class BaseActivity extends Activity {
}
