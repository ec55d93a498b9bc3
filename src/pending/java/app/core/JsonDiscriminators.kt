/*
 * Uses the discriminator of the receiver's first p02 annotation, else json.c().e().
 */
package app.core

import app.core.o02
import app.core.p02
import app.core.ri4

internal fun ri4.getDiscriminatorName(json: o02): String =
    annotations.filterIsInstance<p02>().firstOrNull()?.discriminator
        ?: json.c().e()
