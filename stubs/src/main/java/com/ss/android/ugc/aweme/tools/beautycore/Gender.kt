// Stands in for the host app's beauty SDK (not in the tree, served by no registry): the face a beauty
// setting is kept for.
package com.ss.android.ugc.aweme.tools.beautycore

enum class Gender {
    FEMALE,
    MALE
}
