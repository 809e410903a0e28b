/*
 * Start screen that lists the lessons. Each title comes from a string resource filled with a
 * 1-based number, and tapping a row opens the lesson class at the same index.
 */
package com.braladex.polyglotfullrusp;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Стартовый экран: список уроков, нажатие открывает урок
 */
public class LessonList extends ListActivity {
	/**
	 * Order matters: row i opens lessons[i] and is titled with number i + 1.
	 */
	private static final Class[] lessons = {Lesson01.class, Lesson02.class, Lesson03.class, Lesson04.class,
			Lesson05.class, Lesson06.class, Lesson07.class, Lesson08.class, Lesson09.class, Lesson10.class,
			Lesson11.class, Lesson12.class, Lesson13.class};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] titles = new String[lessons.length];
		for (int i = 0; i < lessons.length; i++) {
			titles[i] = getString(R.string.lesson_title, i + 1);
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// position is always a valid index, because the adapter holds exactly lessons.length
		// titles.
		startActivity(new Intent(this, lessons[position]));
	}
}
