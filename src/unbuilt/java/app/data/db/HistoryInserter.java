package app.data.db;

import E1.e_2;
import E1.j_2;
import J1.f_2;
import entity.HistoryEntity;

public final class HistoryInserter extends e_2 {
	@Override
	public final String b() {
		// nullif stores an id of 0 as NULL. OR REPLACE overwrites any existing row whose key
		// conflicts with the new one instead of failing.
		return "INSERT OR REPLACE INTO `tb_history` (`id`,`expr`,`result`,`time`) VALUES (nullif(?, 0),?,?,?)";
	}

	@Override
	public final void d(f_2 statement, Object value) {
		HistoryEntity historyEntity = (HistoryEntity) value;
		statement.i(1, historyEntity.id);

		String str = historyEntity.expr;
		if (str == null) {
			statement.t(2);
		} else {
			statement.h(2, str);
		}
		str = historyEntity.result;
		if (str == null) {
			statement.t(3);
		} else {
			statement.h(3, str);
		}
		statement.i(4, historyEntity.time);
	}

	public HistoryInserter(j_2 database) {
		super(database);
	}
}
