// Stands in for the payment SDK's internal class model.e1 and its e1.a kinds (obfuscated names);
// Kotlin, because e1.a holds a class of its own name, which Java cannot declare.
package com.stripe.android.model

import com.stripe.android.StandIn

class e1(vararg args: Any?) : StandIn(*args) {
  abstract class a {
    class a : e1.a()

    class c : e1.a()

    class d : e1.a()

    class e : e1.a()

    class i : e1.a()

    class f {
      class a : e1.a()

      class b : e1.a()
    }
  }
}
