package app.core

/**
 * The answer codes of the questionnaire in progress, by question index; the result screens read them.
 */
class PrakritiCodes private constructor() {
    val prakritiCodes = arrayOfNulls<String>(100)

    companion object {
        @JvmField
        val instance = PrakritiCodes()
    }
}
