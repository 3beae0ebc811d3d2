package files

import java.io.File

/** Helpers for file names. */
object FileNames {

    /** The part of the name after the last dot, e.g. "pdf" for "42.pdf"; empty when there is none. */
    fun extension(file: File): String = file.name.substringAfterLast('.', "")
}
