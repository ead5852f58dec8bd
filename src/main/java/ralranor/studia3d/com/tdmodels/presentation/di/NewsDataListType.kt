/*
 * Type token that keeps the NewsData element type of an ArrayList.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import java.util.ArrayList

import ralranor.studia3d.com.tdmodels.domain.models.NewsData

import org.kodein.di.TypeReference

class NewsDataListType : TypeReference<ArrayList<NewsData>>()
