package app.core

/** The answer codes of the running Prakriti/immunity quiz, by question index. */
class PrakritiCodes private constructor() {
    val prakritiCodes = arrayOfNulls<String>(100)

    companion object {
        @JvmField
        val instance = PrakritiCodes()
    }
}
