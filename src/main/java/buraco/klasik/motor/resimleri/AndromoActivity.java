package buraco.klasik.motor.resimleri;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toolbar;

/**
 * Base of the app's screens: sets the content view and the toolbar, shows the title in the toolbar
 * and takes Up to the screen's parent. Analytics is a service that is not rebuilt here.
 */
public abstract class AndromoActivity extends Activity {

    /**
     * Tells whether a screen's parent can be reached: one of the classes that
     * getParentClassNamesArray() names is part of the app.
     */
    public static class ParentAccessChecker {
        /**
         * @param style the navigation style; the app has only the "material" toolbar, whose Up
         *              arrow leads to the parent.
         */
        public boolean isReachable(AndromoActivity activity, String style) {
            return parentClass(activity) != null;
        }

        static Class<?> parentClass(AndromoActivity activity) {
            for (String name : activity.getParentClassNamesArray()) {
                try {
                    return Class.forName(name);
                } catch (ClassNotFoundException e) {
                }
            }
            return null;
        }
    }

    /** Sets the screen's layout. */
    protected abstract void setContentView();

    /** Whether the layout's toolbar (R.id.toolbar) serves as the action bar. */
    protected abstract boolean isToolbarEnabled();

    /** Whether the screen shows one item of its parent's list. */
    protected abstract boolean isDetailActivity();

    /** Whether the screen paints the window in a colour of its own. */
    protected abstract boolean getHandleCustomWindowColor();

    /** The screen's type as analytics would report it. */
    protected abstract String getActivityTypeForAnalytics();

    /** Whether the toolbar shows Up to the parent. */
    protected abstract boolean isParentReachable();

    /** Class names of the screen's parent, the first one in the app taken. */
    public abstract String[] getParentClassNamesArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WallpaperSupport.appContext = getApplicationContext();
        setContentView();

        if (isToolbarEnabled()) {
            setActionBar((Toolbar) findViewById(R.id.toolbar));
            getActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
        }
    }

    protected void setToolbarTitle(int titleId) {
        getActionBar().setTitle(titleId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && isParentReachable()) {
            // back to the parent already in the task, or a new one where the task has none
            Intent up = new Intent(this, ParentAccessChecker.parentClass(this));
            up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(up);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
