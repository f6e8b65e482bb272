/*
 * Advert style that holds only a nullable image URL.
 */
package ru.ixviza.drhelp.data.entity.advert

class AdvertStyleEntity(val imageUrl: String?)
