// Stand-in for appcompat's menu presenter callback role as R8 merged it: menu selection of a toolbar's action bar.
package widget

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder

interface MenuCallback {
    fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean
}
