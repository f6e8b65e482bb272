/*
 * One advert parameter whose id, value and name may be null.
 */
package ru.ixviza.drhelp.data.entity.advert

class AdvertParameterEntity(
    val parameterId: Int?,
    val parameterValue: String?,
    val parameterName: String?
) {
}
