// Stand-in for the public CDN that serves the currency rates (it can't be reached here): serves
// /<base>.json as {"date": "…", "<base>": {"<code>": rate, …}} on loopback, computing the cross
// rates from the one table of rates against USD in rates.json beside this file.
package com.simple.calculator.currency.tip.unitconverter.stubs

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.math.BigDecimal
import java.math.MathContext
import java.net.InetAddress
import java.net.InetSocketAddress

class CurrencyServer(ratesFile: File = File("stubs/server/rates.json")) {
    private val text = ratesFile.readText()
    private val date = Regex("\"date\"\\s*:\\s*\"([^\"]+)\"").find(text)!!.groupValues[1]

    /** Units of each currency that one unit of the table's currency buys. */
    private val perUnit: Map<String, BigDecimal> = Regex("\"([a-z]{3})\"\\s*:\\s*([0-9.]+)").findAll(text)
        .associate { it.groupValues[1] to BigDecimal(it.groupValues[2]) }

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The base of the rates URL, for the app's CURRENCY_API setting. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** The body for /<base>.json, or null for a currency the table lacks. */
    fun ratesFor(base: String): String? {
        val baseRate = perUnit[base] ?: return null
        val rates = perUnit.entries.joinToString(",") { (code, rate) ->
            "\"$code\":${rate.divide(baseRate, MathContext.DECIMAL64).stripTrailingZeros().toPlainString()}"
        }
        return "{\"date\":\"$date\",\"$base\":{$rates}}"
    }

    fun start(): CurrencyServer {
        server.createContext("/") { exchange ->
            val name = exchange.requestURI.path.trimStart('/')
            val body = if (name.endsWith(".json")) ratesFor(name.removeSuffix(".json")) else null
            val bytes = (body ?: "{\"error\":\"not found\"}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)
}
