/*
 * A Robolectric shadow for PdfRenderer whose constructor always throws IOException, so app code
 * that opens a PDF takes its unreadable-file path.
 */
package de.gartania.share.testing

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.IOException

/** The host's part: the JVM has no PDF engine (android's PdfRenderer calls libcore members the JDK lacks), so opening a PDF fails as on a device that can't read the file. */
@Implements(PdfRenderer::class)
class HostPdfRenderer {
    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) { throw IOException("no PDF engine on this host") }
}
