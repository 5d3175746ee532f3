/*
 * Gathers Android string resource ids in one object, not the texts themselves. Each value is the
 * Int from R.string and must be resolved with Context.getString before use.
 */
package com.dalratix.idplus.devicerisk.androidsdk

/**
 * String resources of the SDK (res/values/idplus.xml): the preference keys of the stored session
 * ids, and the texts the network readings are written as.
 */
object ResourceIds {
    /**
     * Keys for stored session ids; changing the string's value changes the key, and anything
     * stored under the old key is no longer found.
     */
    val uploadIdKey = R.string.dalratix_upload_id_key
    val deviceSessionKey = R.string.dalratix_device_session_key
    /**
     * Texts for true, false, unknown and not-available readings.
     */
    val dalratix_true = R.string.dalratix_true
    val dalratix_false = R.string.dalratix_false
    val dalratix_unknown = R.string.dalratix_unknown
    val dalratix_not_available = R.string.dalratix_not_available
    /**
     * Named after TelephonyManager's DATA_ACTIVITY_ constants: in, out, in-and-out, dormant and
     * none.
     */
    val dalratix_data_activity_in = R.string.dalratix_data_activity_in
    val dalratix_data_activity_out = R.string.dalratix_data_activity_out
    val dalratix_data_activity_inout = R.string.dalratix_data_activity_inout
    val dalratix_data_activity_dormant = R.string.dalratix_data_activity_dormant
    val dalratix_data_activity_none = R.string.dalratix_data_activity_none
    /**
     * Named after TelephonyManager's data state constants, from connected through disconnecting.
     */
    val dalratix_data_connected = R.string.dalratix_data_connected
    val dalratix_data_connecting = R.string.dalratix_data_connecting
    val dalratix_data_disconnected = R.string.dalratix_data_disconnected
    val dalratix_data_suspended = R.string.dalratix_data_suspended
    val dalratix_data_handover_in_progress = R.string.dalratix_data_handover_in_progress
    val dalratix_data_disconnecting = R.string.dalratix_data_disconnecting
    /**
     * Named after TelephonyManager's SIM_STATE_ constants; the last three follow its card and
     * carrier id constants.
     */
    val dalratix_sim_state_absent = R.string.dalratix_sim_state_absent
    val dalratix_sim_pin_required = R.string.dalratix_sim_pin_required
    val dalratix_sim_puk_required = R.string.dalratix_sim_puk_required
    val dalratix_sim_state_network_locked = R.string.dalratix_sim_state_network_locked
    val dalratix_sim_state_ready = R.string.dalratix_sim_state_ready
    val dalratix_sim_state_not_ready = R.string.dalratix_sim_state_not_ready
    val dalratix_sim_state_perm_disabled = R.string.dalratix_sim_state_perm_disabled
    val dalratix_sim_state_card_io_error = R.string.dalratix_sim_state_card_io_error
    val dalratix_sim_state_card_restricted = R.string.dalratix_sim_state_card_restricted
    val dalratix_sim_state_unititalized_card_id = R.string.dalratix_sim_state_unititalized_card_id
    val dalratix_sim_state_unknown_carrier_id = R.string.dalratix_sim_state_unknown_carrier_id
    val dalratix_sim_state_unsupported_card_id = R.string.dalratix_sim_state_unsupported_card_id
}
