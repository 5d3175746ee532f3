/*
 * Reacts to two named navigation events: it locks the browser view against navigation, or it
 * defers a history clear to a finished page event. It then forwards the event to Transact's
 * broadcast.
 */
package financial.atomic.events

import financial.atomic.muppet.Emitter
import financial.atomic.muppet.EventHandler
import financial.atomic.muppet.Page
import financial.atomic.transact.Transact
import financial.atomic.view.NavigableBrowserView
import org.json.JSONObject

class NavigationEventHandler(
    private val transact: Transact
) : EventHandler<JSONObject> {

    override suspend operator fun invoke(event: Emitter.Event<JSONObject>) {

        // A missing name or null payload matches no branch, but the event still reaches
        // broadcastEvent below.
        when(event.payload?.optString("name")) {
            "Clicked Button To Start Authentication" -> {
                (transact.transactPage.getView() as NavigableBrowserView).navigable = false
            }
            "Clicked Continue From Welcome Page" -> {
                // The history clear runs later, through WelcomeContinuation, when the page reports
                // finished.
                transact.transactPage.onOnce(
                    Page.PageEvent.finished,
                    { WelcomeContinuation(transact)(it) }
                )
            }
        }

        transact.broadcastEvent(event)
    }

}
