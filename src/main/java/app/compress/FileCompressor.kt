/*
 * Compresses a file by running it through the constraint steps of a Compressor configuration, on
 * the given coroutine context, which is IO by default. The configure lambda fills a fresh
 * configuration, which defaults to the library's default resize. CompressorFiles then supplies the
 * working file and the step list. Steps run in list order, each starting from the previous step's
 * output.
 */
package app.compress

import android.content.Context
import id.zelory.compressor.constraint.Compression as CompressionConfig
import id.zelory.compressor.constraint.default as resize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.CoroutineContext

object FileCompressor {

    suspend fun compress(
        context: Context,
        file: File,
        dispatcher: CoroutineContext = Dispatchers.IO,
        configure: CompressionConfig.() -> Unit = { resize() }
    ): File {

        return withContext(dispatcher) {
            val config = CompressionConfig()
            configure(config)

            var target = CompressorFiles.getCompressedFile(context, file)

            // Keep applying each step until its condition holds
            for ( step in config.steps() ) {
                // A step may run several times: each satisfy result is checked again until
                // isSatisfied returns true.
                while ( !step.isSatisfied(target) ) {
                    target = step.transform(target)
                }
            }

            target
        }
    }
}

private fun CompressionConfig.steps() = CompressorFiles.steps(this)

private fun id.zelory.compressor.constraint.Constraint.transform(file: File) = satisfy(file)
