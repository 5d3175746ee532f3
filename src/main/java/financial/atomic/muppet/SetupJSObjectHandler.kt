/*
 * When invoked, evaluates three scripts in the page that forward DOMContentLoaded, load and DOM
 * mutation events to the `event` method of the script object named by `page.pageName`.
 */
package financial.atomic.muppet

class SetupJSObjectHandler(private val page: Page): EventHandler<Any> {
	override suspend fun invoke(event: Emitter.Event<Any>) {
		// Register Page Event DOMContentLoaded
		val domContentLoadedScript = """
				window.addEventListener('DOMContentLoaded', (e) => ${page.pageName}.event(e.type.toLowerCase()))
			""".trimIndent()
		
		// The type is lowercased, so this arrives as 'domcontentloaded'.
		page.evaluate(domContentLoadedScript)
		
		// Register Page Event Load
		val loadScript = """
				window.addEventListener('load', (e) => ${page.pageName}.event(e.type))
			""".trimIndent()
		
		page.evaluate(loadScript)
		
		// register dom change events
		val domChangeScript = """
				[
                    'DOMSubtreeModified', 'DOMNodeInserted', 'DOMNodeRemoved',
                    'DOMNodeRemovedFromDocument', 'DOMNodeInsertedIntoDocument',
                    'DOMAttrModified', 'DOMCharacterDataModified'
                ].forEach(event =>
				    document.addEventListener(event, () => ${page.pageName}.event('domchange'))
				)
			"""
		
		// All seven mutation event types are reported under the single name 'domchange'.
		page.evaluate(domChangeScript)
	}
}
