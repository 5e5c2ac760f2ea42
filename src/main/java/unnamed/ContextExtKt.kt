/*
 * Extension that loads a drawable resource by id through AppCompatResources, resolving it with the
 * application-wide App.instance context.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.garrilix.common.app.App

fun Context.getDrawableCompat(@DrawableRes id:Int): Drawable? {
    return AppCompatResources.getDrawable(App.instance, id)
}
