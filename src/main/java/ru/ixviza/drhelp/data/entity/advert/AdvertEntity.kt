/*
 * Advert with a link, styles and parameters, each of them nullable.
 */
package ru.ixviza.drhelp.data.entity.advert

class AdvertEntity(
    val href: String?,
    val styles : List<AdvertStyleEntity>?,
    val advertParameters: List<AdvertParameterEntity>?
) {
}
