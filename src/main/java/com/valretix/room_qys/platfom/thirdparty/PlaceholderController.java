/*
 * Declares an empty package-private class that holds no fields or methods.
 */
package com.valretix.room_qys.platfom.thirdparty;

class PlaceholderController {
}
