// Stand-in for an unavailable library internal: finds the package that holds the open-source licenses resources.
package resolver

import android.content.Context
import android.content.pm.PackageManager

/** The context of [packageName], or [context] itself when that package is not installed. */
object ResourceResolver {
    fun resolve(context: Context, packageName: String): Context =
        try {
            if (packageName == context.packageName) context else context.createPackageContext(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            context
        }
}
